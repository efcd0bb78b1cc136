CREATE TABLE libros (_id INTEGER PRIMARY KEY, titulo TEXT, tamanyo TEXT, paginas INTEGER, imagen TEXT, categoria TEXT, url TEXT);
INSERT INTO libros (titulo, tamanyo, paginas, imagen, categoria, url) VALUES
('Guía de Aislamiento Térmico', '2,4 MB', 48, 'guia aislamiento.jpg', 'Documentación General', 'http://www.insulation-maker.example/pdf/guia-aislamiento.pdf'),
('Manual de Acústica', '3,1 MB', 64, 'manual acustica.jpg', 'Documentación General', 'http://www.insulation-maker.example/pdf/manual-acustica.pdf'),
('Fachadas Ventiladas', '1,8 MB', 32, 'fachadas ventiladas.jpg', 'Edificación Residencial', 'http://www.insulation-maker.example/pdf/fachadas.pdf'),
('Cubiertas Inclinadas', '2,2 MB', 40, 'cubiertas inclinadas.jpg', 'Edificación Residencial', 'http://www.insulation-maker.example/pdf/cubiertas.pdf'),
('Aislamiento Naval', '4,0 MB', 72, 'aislamiento naval.gif', 'Industria, Naval, etc.', 'http://www.insulation-maker.example/pdf/naval.pdf'),
('Tuberías Industriales', '1,5 MB', 28, 'tuberias industriales.jpg', 'Industria, Naval, etc.', 'http://www.insulation-maker.example/pdf/tuberias.pdf'),
('Conductos de Aire', '2,9 MB', 56, 'conductos aire.jpg', 'Climatización', 'http://www.insulation-maker.example/pdf/conductos.pdf'),
('Paneles para Climatización', '1,2 MB', 24, 'paneles clima.gif', 'Climatización', 'http://www.insulation-maker.example/pdf/paneles.pdf'),
('Revista Técnica', '5,3 MB', 96, 'revista tecnica.jpg', 'Otras Publicaciones', 'http://www.insulation-maker.example/pdf/revista.pdf'),
('Normativa de Edificación', '0,9 MB', 20, 'normativa edificacion.jpg', 'Otras Publicaciones', 'http://www.insulation-maker.example/pdf/normativa.pdf'),
('Memoria de Sostenibilidad', '3,6 MB', 60, 'memoria sostenibilidad.jpg', 'Documentación Sg', 'http://www.insulation-maker.example/pdf/memoria.pdf'),
('Código Técnico Comentado', '6,2 MB', 120, 'codigo tecnico.jpg', 'Documentación Sg', 'http://www.insulation-maker.example/pdf/codigo.pdf');
CREATE TABLE delegados (_id INTEGER PRIMARY KEY, delegado TEXT, provincia TEXT, coordenadas TEXT, telefono TEXT, email TEXT);
INSERT INTO delegados (delegado, provincia, coordenadas, telefono, email) VALUES
('José Pérez', 'Madrid', '40.4168,-3.7038', '910000001', 'jose.perez@insulation-maker.example'),
('María Gómez', 'Barcelona', '41.3851,2.1734', '930000002', 'maria.gomez@insulation-maker.example'),
('Raúl Martín', 'Valencia', '39.4699,-0.3763', '960000003', 'raul.martin@insulation-maker.example'),
('Lucía Ortega', 'Sevilla', '37.3891,-5.9845', '950000004', 'lucia.ortega@insulation-maker.example'),
('Inés Castro', 'Bizkaia', '43.2630,-2.9350', '940000005', 'ines.castro@insulation-maker.example');
